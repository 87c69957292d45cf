/*
 * Reads a ride list stored with Java serialization in a file under openFileInput and wraps the
 * result in Either. Corrupted rides make the load fail while the shared flag
 * isJourneyCorruptionHealthCheckRun is unset. Every error is turned into a Failure with a fixed
 * message.
 */
package com.sydadex.alphaguide.redesign.features.domain.usecase

import android.annotation.SuppressLint
import android.content.Context
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.ObjectInputStream

class GetAllRidesUseCase(
    private val context: Context,
    private val sharedPreferencesManager: SharedPreferencesManagerContract,
) {

    @SuppressLint("CheckResult")
    operator fun invoke(fileName: String): Either<Throwable, List<RideRegistrationModel>> {
        var file: FileInputStream? = null
        var inputStream: ObjectInputStream? = null

        try {
            file = context.openFileInput(fileName)
            inputStream = ObjectInputStream(file)

            // Only the List cast is checked at runtime, because the element type is erased.
            val rides = inputStream.readObject() as List<RideRegistrationModel>

            // Corrupted rides only fail the load until the health check has run once
            val containsCorruptedRides = rides.stream().anyMatch { it.isDataCorrupted() }

            if (containsCorruptedRides && !sharedPreferencesManager.getBoolean("isJourneyCorruptionHealthCheckRun", false)) {
                throw HasCorruptedRidesException
            }
            // Reached only once the check passes, so a failed load with corrupted rides leaves the
            // flag false and the next load fails too.
            sharedPreferencesManager.edit {
                putBoolean("isJourneyCorruptionHealthCheckRun", true)
            }

            inputStream.close()
            file.close()

            return Either.Success(rides)
        } catch (e: HasCorruptedRidesException) {
            // These specific catches must stay before the generic Exception catch, or their
            // messages would be lost.
            return Either.Failure(Throwable("Has corrupted files."))
        } catch (e: FileNotFoundException) {
            return Either.Failure(Throwable("Could not find backup file."))
        } catch (e: Exception) {
            return Either.Failure(Throwable("Something went wrong, please try again."))
        } finally {
            // Closes the streams again when an exception skipped the explicit closes, and
            // runCatching keeps close errors from replacing the returned Either.
            runCatching { inputStream?.close() }
            runCatching { file?.close() }
        }
    }

    companion object {
        const val RIDES_FILENAME = "rides.dat"
        const val RIDES_FILENAME_BACKUP = "rides.bak.dat"
    }
}

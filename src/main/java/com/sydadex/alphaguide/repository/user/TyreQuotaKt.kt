/*
 * Builds fixed TyreQuota samples by parsing inline JSON with Gson, using a fresh Gson and a new
 * object on every call. All samples share the contract number, tyre sizes where set, rim size 16,
 * rim type STAHL and one subservice. They differ in included and used counts, summer size,
 * included rims, wkr fields and storage location name, so each covers one display case. Because
 * every TyreQuota parameter has a default, keys absent from the JSON, such as wkrrimtype, keep
 * their Kotlin defaults. JvmName fixes the Java-facing class name as TyreQuotaKt.
 */
@file:JvmName("TyreQuotaKt")

package com.sydadex.alphaguide.repository.user

import com.google.gson.Gson

/**
 * Only unspecified tyres are included: 12, all of them used. Summer and winter have 0 included but
 * 2 and 10 used, with 4 rims.
 */
fun getMockedTyreQuotaUnspecified() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":4,\"includedsummertyres\":0,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":12,\"includedwintertyres\":0,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":12,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}", TyreQuota::class.java
)

/**
 * Mixed seasonal case: 4 summer and 8 winter tyres are included, with 2 and 10 used. Winter usage
 * of 10 is above its 8 included, while summer has 2 left.
 */
fun getMockedTyreQuota() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":4,\"includedsummertyres\":4,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":8,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":0,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}",
    TyreQuota::class.java
)

/**
 * Every included tyre count and includedrims is 0, yet used summer and winter stay at 2 and 10, so
 * usage appears without any entitlement.
 */
fun getMockedNoTyres() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":0,\"includedsummertyres\":0,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":0,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":0,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}", TyreQuota::class.java)

/**
 * Same tyre counts as getMockedTyreQuotaUnspecified but with includedrims 0. Its keys come in a
 * different order, which does not change what Gson parses.
 */
fun getMockedTyreQuotaUnlimited() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":0,\"includedsummertyres\":0,\"includedunspecifiedtyres\":12,\"includedwintertyres\":0,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"usedsummertyres\":2,\"usedunspecifiedtyres\":12,\"usedwintertyres\":10,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}",
    TyreQuota::class.java
)

/**
 * No tyres of any kind are included while 4 rims are. This separates a rim-only quota from
 * getMockedNoTyres, where rims are 0 too.
 */
fun getMockedNoTyreQuota() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":4,\"includedsummertyres\":0,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":0,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":0,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}", TyreQuota::class.java)

/**
 * Winter-only quota of 8 with summertyresize explicitly null, which exercises the nullable size
 * field.
 */
fun getMockedTyreQuotaNoSummer() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":4,\"includedsummertyres\":0,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":8,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":null,\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":0,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}", TyreQuota::class.java)

/**
 * Same as getMockedTyreQuotaNoSummer except wkrincluded is true and wkrrimtype is STAHL.
 * getRimName therefore returns the steel "if available" label regardless of rimtype.
 */
fun getMockedTyreQuotaWkrSteel() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":4,\"includedsummertyres\":0,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":8,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":null,\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":0,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":true, \"wkrrimtype\": \"STAHL\" }",
    TyreQuota::class.java
)

/**
 * Tyre counts match getMockedTyreQuota but includedrims is 0.
 */
fun getMockedTyreQuotaNoRims() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":0,\"includedsummertyres\":4,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":8,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"EUROMASTER SC215\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":2,\"usedunspecifiedtyres\":0,\"usedwintertyres\":10,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}", TyreQuota::class.java)

/**
 * Only 4 rims are included. Every tyre count, included and used, is 0, and the storage location
 * carries a different name from the other samples.
 */
fun getMockedTyreQuotaNoAllVergölst() = Gson().fromJson<TyreQuota>(
    "{\"contractnumber\":\"60153105\",\"includedrims\":4,\"includedsummertyres\":0,\"includedtyresubservices\":[{\"code\":10110,\"description\":\"Reifeneinlagerung\"}],\"includedunspecifiedtyres\":0,\"includedwintertyres\":0,\"rimsize\":16,\"rimtype\":\"STAHL\",\"summertyresize\":\"225/45 R 17 V\",\"tirestoragelocation\":[{\"city\":\"COTTBUS\",\"name\":\"Vergölst Gmbh\",\"postalcode\":\"03042\",\"street\":\"STADTRING 3A\"}],\"usedsummertyres\":0,\"usedunspecifiedtyres\":0,\"usedwintertyres\":0,\"wintertyresize\":\"205/55 R 16 H\",\"wkrincluded\":false}",
    TyreQuota::class.java
)

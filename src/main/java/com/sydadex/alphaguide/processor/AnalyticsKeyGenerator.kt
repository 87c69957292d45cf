/*
 * Generates Kotlin source for a sealed AnalyticsKeys hierarchy from analytics_structure.json and
 * prints it to standard output. main builds the abstract root class and then calls
 * parseIndividualJsonObject for every category under each top-level object.
 * parseIndividualJsonObject recurses through nested objects as sealed holder classes until it
 * meets a children array. Each child becomes an object, or a data class when it has properties; it
 * extends the root and overrides analyticsKey and properties. The remaining functions are small
 * KotlinPoet builders that these steps share.
 */
package com.sydadex.alphaguide.processor

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.FunSpec
import com.squareup.kotlinpoet.KModifier
import com.squareup.kotlinpoet.MAP
import com.squareup.kotlinpoet.ParameterizedTypeName.Companion.parameterizedBy
import com.squareup.kotlinpoet.PropertySpec
import com.squareup.kotlinpoet.STRING
import com.squareup.kotlinpoet.TypeSpec
import org.json.JSONObject
import kotlin.reflect.KClass

fun main() {

    val analyticsJson = FileLoader.readResponseFromFile("analytics_structure.json")

    val rootObject = JSONObject(analyticsJson)
    val rootObjectKeys = getKeysFromRootObject(rootObject)

    val className = ClassName("com.sydadex.alphaguide.processor", "AnalyticsKeys")

    // The root declares abstract analyticsKey and properties, and every generated leaf overrides
    // both.
    val rootClass = createRootClass(className).apply {
        addAbstractValues(this)
    }

        rootObjectKeys.forEach { key ->
            val jsonObject = rootObject[key] as JSONObject
            jsonObject.keySet().forEach { categoryName ->
                val subObject = jsonObject.getJSONObject(categoryName)
                    rootClass.addType(parseIndividualJsonObject(categoryName, subObject, className).build())
            }
        }


    val fileSpec = FileSpec.builder("com.sydadex.alphaguide.processor", "AnalyticsKeys")
        .addType(rootClass.build())
        .build()

    fileSpec.writeTo(System.out)

}

/**
 * Example: key "Home" with {"children":[{"name":"Opened","value":"home_opened"}]} gives sealed
 * class Home containing object Opened : AnalyticsKeys(), whose analyticsKey() returns
 * "home_opened" and whose properties() returns an empty map. superClass is passed down unchanged,
 * so only the leaves extend the root; the holder classes have no superclass.
 */
fun parseIndividualJsonObject(key: String, jsonObject: JSONObject, superClass: ClassName): TypeSpec.Builder {
    val sealedClassObject =
        createSealedClassTypeSpecBuilder(key)

    when {
        jsonObject.keySet().contains("children") -> {
            val children = jsonObject.getJSONArray("children")
            for (i in 0 until children.length()){
                val currentChild = children.getJSONObject(i)
                val className = currentChild.getString("name")
                val value = currentChild.getString("value")
                // A child with a properties object needs values per instance, so it becomes a data
                // class; without one, a singleton object is enough.
                val hasProperties = currentChild.keySet().contains("properties")
                val dataClassObject = if(hasProperties){
                    TypeSpec.classBuilder(className).addModifiers(KModifier.DATA).addFunction(createAnalyticsKeyOverrideFunction(value))
                } else {
                    TypeSpec.objectBuilder(className).addFunction(createAnalyticsKeyOverrideFunction(value))
                }
                if(hasProperties) {
                    val properties = currentChild.getJSONObject("properties")
                    dataClassObject.apply {
                        // Parameters and properties share names and types, and each property's
                        // initializer names the matching constructor parameter.
                        addPrimaryConstructor(this, properties)
                        addProperty(this, properties)
                        addPropertyOverrideFunction(this, properties)
                    }
                } else {
                    dataClassObject.addFunction(
                        createPropertiesOverrideFunction(
                            "mapOf<String, String>()"
                        )
                    )
                }
                sealedClassObject.addType(dataClassObject.superclass(superClass).build())
            }
        }

        else -> {
            // Without a children array, every key is treated as a nested category and handled by
            // recursion, however deep the nesting goes.
            jsonObject.keySet().forEach {
                val subObject = jsonObject.getJSONObject(it)
                sealedClassObject.addType(parseIndividualJsonObject(it, subObject, superClass).build())
            }
        }
    }

    return sealedClassObject
}

fun addProperty(item: TypeSpec.Builder, properties: JSONObject) {
    properties.keySet().forEach { // add properties
        val valueString = properties.getString(it)
        item.addProperty(
            PropertySpec.builder(it, getClassFromValue(valueString)).initializer(it).addModifiers(
                KModifier.PRIVATE
            ).build()
        )
    }
}

/**
 * For keys id and flag, the emitted body is mapOf<String, String>( "id" to id.toString(), "flag"
 * to flag.toString(), ), so every value, Boolean ones included, is turned into a string.
 */
fun addPropertyOverrideFunction(item: TypeSpec.Builder, properties: JSONObject) {
    val mut = properties.keySet()
    var propertiesFunctionString = "mapOf<String, String>("
    mut.forEach {
        propertiesFunctionString += " \"$it\" to $it.toString(), \n "
    }
    propertiesFunctionString += ")"
    item.addFunction(createPropertiesOverrideFunction(propertiesFunctionString))
}

fun addPrimaryConstructor(item: TypeSpec.Builder, properties: JSONObject) {
    val primaryConstructor = FunSpec.constructorBuilder()
    properties.keySet().forEach { // add constructor parameters
        val valueString = properties.getString(it)
        primaryConstructor.addParameter(it, getClassFromValue(valueString))
    }
    item.primaryConstructor(primaryConstructor.build())
}

fun getClassFromValue(value: String) : KClass<*>{
    // Only "Bool" and "Boolean" map to Boolean; every other type name, misspellings included,
    // falls back to String.
    return when(value){
        "String" -> String::class
        "Bool" -> Boolean::class
        "Boolean" -> Boolean::class
        else -> String::class
    }
}

fun createSealedClassTypeSpecBuilder(key: String): TypeSpec.Builder {
    return TypeSpec.classBuilder(key).addModifiers(KModifier.SEALED)
}

fun addAbstractValues(typeSpecBuilder: TypeSpec.Builder) {
    typeSpecBuilder.addFunction(
        FunSpec.builder("analyticsKey").returns(STRING).addModifiers(KModifier.ABSTRACT).build()
    )
        .addFunction(
            FunSpec.builder("properties").returns(MAP.parameterizedBy(STRING, STRING))
                .addModifiers(KModifier.ABSTRACT).build()
        )
}

fun createRootClass(className: ClassName): TypeSpec.Builder =
    TypeSpec
        .classBuilder(className)
        .addModifiers(KModifier.SEALED)

/**
 * Returned as an iterator, so main can walk the top-level keys only once.
 */
fun getKeysFromRootObject(jsonObject: JSONObject): Iterator<String> = jsonObject.keys()

fun createAnalyticsKeyOverrideFunction(key: String): FunSpec {
    return FunSpec.builder("analyticsKey")
        .addModifiers(KModifier.OVERRIDE)
        .returns(STRING)
        .addStatement("return %S", key)
        .build()
}

/**
 * statement is spliced into the format string as raw code instead of being passed as an argument,
 * so it appears as written in the generated return.
 */
fun createPropertiesOverrideFunction(statement: String): FunSpec {
    return FunSpec.builder("properties")
        .addModifiers(KModifier.OVERRIDE)
        .returns(MAP.parameterizedBy(STRING, STRING))
        .addStatement("return $statement", Map::class)
        .build()
}

/*
 * Turns Retrofit arguments marked with JWTConvert into signed JWTs. Gson serializes the argument
 * to JSON, that JSON becomes the raw token payload, and the token is signed with an HMAC key built
 * from jwtKey. Request bodies receive the compact token as a body, while string-converted
 * parameters receive the bare token. For any unmarked parameter the factory returns null, so
 * Retrofit moves on to its other converter factories.
 */
package ru.taltenia.data.network.converters

import com.google.gson.Gson
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.lang.reflect.Type
import javax.crypto.SecretKey
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import ru.taltenia.data.network.annotations.JWTConvert
import timber.log.Timber

class JwtConverterFactory(
    private val jwtKey: String,
    private val gson: Gson,
) : Converter.Factory() {

    companion object {
        private val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }

    /**
     * Only the parameter's own annotations are checked; a JWTConvert on the method alone does not
     * trigger this converter.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? = parameterAnnotations
        .firstOrNull { it is JWTConvert }
        ?.let {
            Timber.d("Contains jwt convert")
            // The key is rebuilt on every conversion, so a too-short jwtKey fails when a request
            // is built, not when the factory is created.
            Converter<Any, RequestBody> {
                Timber.d("Content is $it")
                val json = gson.toJson(it)
                Timber.d("JSON is $json")
                // hmacShaKeyFor throws WeakKeyException below 256 bits, so jwtKey needs at least 32
                // UTF-8 bytes; a longer key selects a stronger HS algorithm.
                val key: SecretKey = Keys.hmacShaKeyFor(
                    jwtKey.toByteArray(
                        Charsets.UTF_8
                    )
                )
                // setPayload stores the JSON string verbatim instead of as claims, and signWith
                // picks the HS algorithm from the key length.
                val token: String = Jwts.builder()
                    .signWith(key)
                    .setPayload(json)
                    .compact()
                // The body content is the token text, even though it is labelled as JSON.
                token.toRequestBody(MEDIA_TYPE)
            }
        }

    /**
     * Retrofit uses this for parameters it turns into strings, such as query, path or header
     * values.
     */
    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, String>? = annotations
        .firstOrNull { it is JWTConvert }
        ?.let {
            Timber.d("Contains jwt convert for query")
            Converter<Any, String> {
                Timber.d("Content is $it")
                val json = gson.toJson(it)
                Timber.d("JSON is $json")
                val key: SecretKey = Keys.hmacShaKeyFor(
                    jwtKey.toByteArray(
                        Charsets.UTF_8
                    )
                )
                Jwts.builder()
                    .signWith(key)
                    .setPayload(json)
                    .compact()
            }
        }
}

/*
 * Builds Retrofit from the NetworkModule helpers with an interceptor that records each outgoing
 * request and answers 204 without any network. It then checks that a parameter marked @JWTConvert
 * is sent as a JWS. The payload of that JWS must equal the Gson JSON of the object, and it must be
 * signed with NetworkModule.JWT_KEY. Both the body and the query forms are checked. A wrong key
 * must be rejected.
 */
package ru.taltenia.data

import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule
import com.obvalio.switcherryandroidapp.vpn.dagger.modules.NetworkModule_ProvideGsonFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import io.jsonwebtoken.security.SignatureException
import java.util.Base64
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.taltenia.data.network.annotations.JWTConvert
import ru.taltenia.domain.entities.network.user.UserBody

@RunWith(RobolectricTestRunner::class)
class JwtConverterFactoryTest {

    /**
     * One method takes a body and one takes a query parameter, so both converter paths run.
     */
    interface Api {
        @POST("/signed")
        fun post(@Body @JWTConvert body: UserBody): Call<Unit>

        @GET("/signed")
        fun get(@Query("deviceId") @JWTConvert body: UserBody): Call<Unit>
    }

    private val module = NetworkModule()
    private val gson = NetworkModule_ProvideGsonFactory(module).get()
    /**
     * The interceptor sets this on every call and the tests read it after execute(); it stays null
     * until a request is made.
     */
    private var sent: Request? = null
    private val api = module.buildRetrofit(
        "http://localhost/", gson,
        module.buildOkHttpClient(1, arrayOf(Interceptor { chain ->
            sent = chain.request()
            // A 204 with an empty body lets Call<Unit> finish.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                .body("".toResponseBody()).build()
        }))
    ).create(Api::class.java)

    /** Checks the signature with the key, then gives the payload as sent. */
    private fun payloadOf(jws: String, key: String): String {
        // parse throws SignatureException when the key does not match, which the last test
        // expects.
        Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(key.toByteArray())).build().parse(jws)
        // The second dot-separated part of a JWS is the base64url payload; decoding it gives back
        // the JSON for a direct string compare.
        return String(Base64.getUrlDecoder().decode(jws.split(".")[1]))
    }

    @Test
    fun bodyIsAJwsOfTheJsonSignedWithTheAppKey() {
        api.post(UserBody("device-1")).execute()
        val jws = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()

        // The expected JSON comes from the same Gson, so field names and order must match exactly.
        assertEquals(gson.toJson(UserBody("device-1")), payloadOf(jws, NetworkModule.JWT_KEY))
    }

    @Test
    fun queryValueIsAJwsToo() {
        api.get(UserBody("device-2")).execute()
        val jws = sent!!.url.queryParameter("deviceId")!!

        assertEquals(gson.toJson(UserBody("device-2")), payloadOf(jws, NetworkModule.JWT_KEY))
    }

    @Test(expected = SignatureException::class)
    fun signatureFailsWithAnotherKey() {
        api.post(UserBody("device-3")).execute()
        val jws = Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8()
        // This key is long enough for Keys.hmacShaKeyFor to accept it, so the failure comes from
        // the signature check and not from key length.
        payloadOf(jws, "another-key-that-is-long-enough-for-hs256")
    }
}

/*
 * Tests SNTPClient.getDate against the server that a system property names. An answer must reach
 * the listener on the main looper, formatted in the requested time zone, and close to the local
 * clock. An address that gives no answer must end in onError. The ask helper stores whichever
 * callback fires and polls the main looper until one has.
 */
package com.tormetix.together

import android.os.Looper
import com.tormetix.together.utils.SNTPClient
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs against the SNTP server that the build's setting names: chrony on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class SntpClientTest {
    /**
     * The property is read when the test object is built, so restoreServer can put it back after a
     * test overrides it.
     */
    private val server = System.getProperty(SNTPClient.SERVER_PROPERTY)

    @After
    fun restoreServer() {
        System.setProperty(SNTPClient.SERVER_PROPERTY, server)
    }

    @Test
    fun handsTheServerTimeToTheMainThreadInTheGivenZone() {
        val result = ask(TimeZone.getTimeZone("Asia/Tokyo"))
        val rawDate = result as String
        // Tokyo keeps +0900 all year, so the pattern can demand that exact offset.
        assertTrue(rawDate, rawDate.matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\+0900")))
        val serverTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(rawDate)!!.time
        // The server runs on the same machine, so its time should be within two seconds of the
        // local clock.
        assertTrue(abs(serverTime - System.currentTimeMillis()) < 2_000)
    }

    @Test
    fun aServerThatDoesNotAnswerEndsInAnError() {
        // The test expects no SNTP answer from this port, so the client must give up with an
        // exception.
        System.setProperty(SNTPClient.SERVER_PROPERTY, "127.0.0.1:9")
        assertTrue(ask(TimeZone.getDefault()) is Exception)
    }

    /** Returns what reached the listener: the raw date, or the exception. */
    private fun ask(timeZone: TimeZone): Any {
        // The value stays null until a callback fires. waitFor runs the main looper that the
        // callbacks arrive on.
        var result: Any? = null
        SNTPClient.getDate(timeZone, object : SNTPClient.Listener {
            override fun onTimeReceived(rawDate: String) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                result = rawDate
            }

            override fun onError(ex: Exception) {
                assertEquals(Looper.getMainLooper(), Looper.myLooper())
                result = ex
            }
        })
        TestApp.waitFor { result != null }
        return result!!
    }
}

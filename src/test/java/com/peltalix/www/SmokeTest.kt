package com.peltalix.www

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun starts() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Peltalix", app.getString(R.string.app_name))
        com.orhanobut.hawk.Hawk.put("k", 3)
        assertEquals(3, com.orhanobut.hawk.Hawk.get<Int>("k"))
    }
}

package com.peltalix.www.databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.peltalix.www.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication().also { it.setTheme(R.style.AppTheme) }
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyLayoutInflatesAndBinds() {
        listOf(
            ActivityAlbumBinding::class, ActivityLoginBinding::class, ActivityMessageCenterBinding::class,
            ActivityOrderPriceSettingBinding::class, ActivityOverPriceIndexSettingBinding::class,
            ActivityQuoteLoopUpSettingBinding::class, ActivityReminderMethodSettingBinding::class,
            ActivityReminderSettingBinding::class, ActivityRiskNoticeSettingBinding::class, ActivitySettingBinding::class,
            BackHandOrderBinding::class, ConditionOrderBinding::class, ConditionTriggeredOrderBinding::class,
            OrderLotsSettingBinding::class
        ).forEach {
            val binding = it.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(it.simpleName, binding.root)
        }
    }

    @Test
    fun clickFieldsCarryTheIdsOnClickCompares() {
        val setting = ActivitySettingBinding.inflate(inflater)
        assertEquals(R.id.kline_period, setting.firstRow.id)
        assertEquals(R.id.upload_log, setting.twentySecondRow.id)
        val q = ConditionOrderBinding.inflate(inflater)
        assertEquals(listOf(R.id.d, R.id.M8), listOf(q.K2.id, q.Q2.id))
    }

    @Test(expected = NullPointerException::class)
    fun bindThrowsWhenAViewIsMissing() {
        ConditionOrderBinding.bind(inflater.inflate(R.layout.r, null))
    }
}

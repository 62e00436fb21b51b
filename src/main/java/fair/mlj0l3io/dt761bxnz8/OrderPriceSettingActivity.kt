/*
 * Lets the user pick one of six order price types, showing the current choice by painting its view
 * with a solid colour and the other five with the kg drawable. initView reads the stored type from
 * AccountUtils and paints the matching view. It then registers the activity as click listener for
 * all six views. onClick repaints the six views for the tapped one and writes its type back
 * through AccountUtils, so the next initView shows the same choice.
 */
package fair.mlj0l3io.dt761bxnz8

import android.os.Bundle
import android.view.View
import com.peltalix.www.R
import com.peltalix.www.app.AccountUtils
import com.peltalix.www.base.BaseActivity
import com.peltalix.www.databinding.ActivityOrderPriceSettingBinding
import com.peltalix.www.utils.ToastUtils

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor
 * alongside this one.
 */
class OrderPriceSettingActivity(private val layoutResId: Int = R.layout.activity_order_price_setting) :
    BaseActivity<ActivityOrderPriceSettingBinding>(),
    View.OnClickListener {
    /**
     * Hands BaseActivity whatever layout id the constructor received, which is
     * activity_order_price_setting unless a caller passes another.
     */
    override fun getLayoutRes(): Int = layoutResId
    /**
     * Left empty: the stored price type is read in initView instead.
     */
    override fun initData() {

    }

    /**
     * Restores the saved choice before any click handling is attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The stored types map to views as 0 zDFChasePrice, 1 ddzt2xDK, 3 xZZH, 4 byDf, 5
        // zDCompetitivePrice and 6 bDJC. No branch handles 2 or any other value, so for those none
        // of the six backgrounds is changed here.
        when(AccountUtils.getOrderPriceType()){
            0->{
                // Each branch sets all six views, not only the selected one, so exactly one view
                // carries the c_0156C3 colour whatever the backgrounds were before.
                bindingView.zDFChasePrice.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
            }
            1->{
                bindingView.ddzt2xDK.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
            }
            3->{
                bindingView.xZZH.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
            }
            4->{
                bindingView.byDf.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
            }
            5->{
                bindingView.zDCompetitivePrice.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
            }
            6->{
                bindingView.bDJC.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
            }
        }
        // All six views share this activity as listener, and onClick tells them apart by view id.
        bindingView.xZZH.setOnClickListener(this)
        bindingView.zDFChasePrice.setOnClickListener(this)
        bindingView.ddzt2xDK.setOnClickListener(this)
        bindingView.bDJC.setOnClickListener(this)
        bindingView.zDCompetitivePrice.setOnClickListener(this)
        bindingView.byDf.setOnClickListener(this)


    }

    /**
     * Network status changes are ignored on this screen.
     */
    override fun network(status: Int) {

    }

    /**
     * Each branch repaints all six backgrounds and then saves the new type, so the view shown as
     * selected and the stored value change together. Views with any other id fall through the when
     * and change nothing.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.xZZH->{
                bindingView.xZZH.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                // Stores 3 for xZZH, the same number initView's branch 3 maps back to xZZH. For
                // example, tap xZZH, leave and reopen: getOrderPriceType returns 3 and xZZH is
                // coloured again.
                AccountUtils.setOrderPriceType(3)
            }
            R.id.zDFChasePrice->{
                bindingView.zDFChasePrice.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                // Stores 0, matching initView's branch for zDFChasePrice.
                AccountUtils.setOrderPriceType(0)
            }
            R.id.ddzt2xDK->{
                bindingView.ddzt2xDK.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                // Stores 1, matching initView's branch for ddzt2xDK.
                AccountUtils.setOrderPriceType(1)
            }
            R.id.bDJC->{
                bindingView.bDJC.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                // Stores 6, matching initView's branch for bDJC. The numbers are not in view
                // order, so a view added here needs matching number handling in initView.
                AccountUtils.setOrderPriceType(6)
            }
            R.id.zDCompetitivePrice->{
                bindingView.zDCompetitivePrice.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                bindingView.byDf.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                // Stores 5, matching initView's branch for zDCompetitivePrice.
                AccountUtils.setOrderPriceType(5)
            }
            R.id.byDf->{
                bindingView.byDf.setBackgroundColor(ToastUtils.getColor(this, R.color.c_0156C3))
                bindingView.zDFChasePrice.setBackgroundResource(R.drawable.kg)
                bindingView.ddzt2xDK.setBackgroundResource(R.drawable.kg)
                bindingView.zDCompetitivePrice.setBackgroundResource(R.drawable.kg)
                bindingView.bDJC.setBackgroundResource(R.drawable.kg)
                bindingView.xZZH.setBackgroundResource(R.drawable.kg)
                // Stores 4, matching initView's branch for byDf.
                AccountUtils.setOrderPriceType(4)
            }
        }
    }
}

package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * A screen on a view binding: its @Autowired extras come in through ARouter's injector, the
 * subclass inflates its binding, which becomes the content view, then sets up its views
 * (initView) and its data (initData).
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var binding: VB

    protected abstract fun getBinding(inflater: LayoutInflater): VB

    protected abstract fun initView()

    protected abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = getBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }
}

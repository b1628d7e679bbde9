// Stand-in for Engine (com.drake.engine): an activity that applies its theme, binds its content layout with data
// binding, then runs initView and initData.
package com.drake.engine.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val contentLayoutId: Int = 0) : AppCompatActivity() {

    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        setActivityTheme()
        super.onCreate(savedInstanceState)
        if (contentLayoutId != 0) {
            val root = layoutInflater.inflate(contentLayoutId, null)
            setContentView(root)
            binding = DataBindingUtil.bind(root)!!
            binding.lifecycleOwner = this
        }
        initView()
        initData()
    }

    /** Called before the content is created; set the activity theme here. */
    open fun setActivityTheme() {}

    abstract fun initView()

    abstract fun initData()

    fun requireActivity(): FragmentActivity = this
}

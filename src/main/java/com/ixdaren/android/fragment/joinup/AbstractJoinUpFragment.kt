/*
 * Base for the join-up step screens. It inflates the subclass's layout into a typed data binding,
 * ties that binding to the view lifecycle, and tells a host that implements IJoinUpListener when a
 * step resumes or is not ready to go on. Subclasses call super.onCreateView first so that binding
 * is set, then return binding.root themselves.
 */
package com.ixdaren.android.fragment.joinup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class AbstractJoinUpFragment<T : ViewDataBinding> : Fragment() {

    lateinit var binding: T

    /**
     * Set only when the host context implements IJoinUpListener; otherwise it stays null and both
     * notifications do nothing.
     */
    private var liaison: IJoinUpListener? = null

    open fun submitDataToViewModel() {}

    protected fun notifyNotReadyForNext() {
        liaison?.onNotReadyForNext()
    }

    open fun showError() {}

    private fun notifyOnResume() {
        liaison?.onResumeFromChild()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IJoinUpListener) {
            liaison = context
        }
    }

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Subclasses return binding.root themselves
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        notifyOnResume()
    }

}

package com.bravirex.sdk_components.core.utils.view_binding

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment property that builds its view binding on first read after the view exists, and drops
 * it when the view is destroyed, so a fragment on the back stack holds no stale views. Reading it
 * while the fragment has no view throws.
 */
class FragmentViewBindingProperty<in F : Fragment, out T : ViewBinding>(
    private val viewBinder: (F) -> T,
) : ReadOnlyProperty<F, T> {

    private var binding: T? = null

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        return viewBinder(thisRef).also { created ->
            binding = created
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Posted, because onDestroyView runs after this and may still read the binding.
                    Handler(Looper.getMainLooper()).post { if (binding === created) binding = null }
                }
            })
        }
    }
}

/** [FragmentViewBindingProperty] from a binding's `bind(View)`, given the fragment's root view. */
@JvmName("fragmentViewBindingPropertyOfView")
fun <F : Fragment, T : ViewBinding> FragmentViewBindingProperty(bind: (View) -> T): FragmentViewBindingProperty<F, T> =
    FragmentViewBindingProperty { fragment: F -> bind(fragment.requireView()) }

/** View binding of this fragment's view, made by [bind] (e.g. `SomeBinding::bind`). */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> =
    FragmentViewBindingProperty { fragment: Fragment -> bind(fragment.requireView()) }

/** View binding of this fragment's view, made by the generated `T.bind(View)`. */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): ReadOnlyProperty<Fragment, T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return viewBinding { view -> bind.invoke(null, view) as T }
}

// Stand-in for RxLife-Coroutine: LifecycleOwner.rxLifeScope, coroutines on the main thread that end with the lifecycle.
package androidx.lifecycle

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A scope per access, cancelled when the owner's lifecycle reaches ON_DESTROY. */
val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = RxLifeScope(lifecycle)

class RxLifeScope(lifecycle: Lifecycle) {

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineScope.cancel()
        } else {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        coroutineScope.cancel()
                    }
                }
            })
        }
    }

    /**
     * Runs the block on the main thread. A failure (a failed call, a ParseException) ends the
     * block and is logged instead of crashing the app, then handed to onError when one is given.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Throwable) -> Unit)?): Job = coroutineScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("RxLifeScope", "coroutine failed", e)
            onError?.invoke(e)
        }
    }
}

// Views of layout connection_progress_view as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.connection_progress_view.view

import android.view.View
import android.widget.TextView
import com.obvalio.switcherryandroidapp.vpn.R

val View.bigRingView: View get() = findViewById(R.id.bigRingView)
val View.mediumRingView: View get() = findViewById(R.id.mediumRingView)
val View.smallRingView: View get() = findViewById(R.id.smallRingView)
val View.topCircleView: View get() = findViewById(R.id.topCircleView)
val View.bottomCircleView: View get() = findViewById(R.id.bottomCircleView)
val View.connectText: TextView get() = findViewById(R.id.connectText)

// Views of layout connection_chronometer_view as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.connection_chronometer_view.view

import android.view.View
import android.widget.Chronometer
import com.obvalio.switcherryandroidapp.vpn.R

val View.chronometerView: Chronometer get() = findViewById(R.id.chronometerView)
val View.ringView: View get() = findViewById(R.id.ringView)
val View.circleView: View get() = findViewById(R.id.circleView)

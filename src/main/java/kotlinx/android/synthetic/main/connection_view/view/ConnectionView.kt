// Views of layout connection_view as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.connection_view.view

import android.view.View
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.views.connection.ConnectionChronometerView
import ru.taltenia.cherry.views.connection.ConnectionProgressView

val View.connectionProgressView: ConnectionProgressView get() = findViewById(R.id.connectionProgressView)
val View.connectionChronometerView: ConnectionChronometerView get() = findViewById(R.id.connectionChronometerView)

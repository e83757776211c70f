// Views of layout fragment_connection as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.fragment_connection.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.views.connection.ConnectionView

/**
 * Each getter searches the receiver and its descendants again on every access and keeps no
 * reference, so a view used in a loop or a frequent callback is better read once into a local. The
 * receiver must be the inflated fragment_connection root or a view that contains these ids.
 */
val View.drawer: DrawerLayout get() = findViewById(R.id.drawer)
val View.navigationView: NavigationView get() = findViewById(R.id.navigationView)
val View.adContainer: FrameLayout get() = findViewById(R.id.adContainer)
val View.burgerImage: ImageView get() = findViewById(R.id.burgerImage)
val View.premiumImage: ImageView get() = findViewById(R.id.premiumImage)
val View.adImage: ImageView get() = findViewById(R.id.adImage)
val View.countryImage: ImageView get() = findViewById(R.id.countryImage)
val View.countryContainer: LinearLayout get() = findViewById(R.id.countryContainer)
val View.timerContainer: LinearLayout get() = findViewById(R.id.timerContainer)
val View.fixNetworkContainer: LinearLayout get() = findViewById(R.id.fixNetworkContainer)
val View.offlineLayout: LinearLayout get() = findViewById(R.id.offlineLayout)
/**
 * ConnectionView comes from ru.taltenia.cherry.views.connection, the same package as the progress
 * and chronometer views that the connection_view getters return.
 */
val View.connectionView: ConnectionView get() = findViewById(R.id.connectionView)
/**
 * The result is cast to the declared type at access, so if the layout changes the class behind an
 * id, the getter's type must change with it or the access fails with a ClassCastException.
 */
val View.oneHourButton: TextView get() = findViewById(R.id.oneHourButton)
val View.twoHourButton: TextView get() = findViewById(R.id.twoHourButton)
val View.versionText: TextView get() = findViewById(R.id.versionText)
val View.downloadText: TextView get() = findViewById(R.id.downloadText)
val View.uploadText: TextView get() = findViewById(R.id.uploadText)
val View.ipText: TextView get() = findViewById(R.id.ipText)
val View.cityText: TextView get() = findViewById(R.id.cityText)
val View.countryText: TextView get() = findViewById(R.id.countryText)
val View.fastestServerTitle: TextView get() = findViewById(R.id.fastestServerTitle)
val View.timerText: TextView get() = findViewById(R.id.timerText)
val View.notProtectedText: TextView get() = findViewById(R.id.notProtectedText)
val View.adProgressBar: ProgressBar get() = findViewById(R.id.adProgressBar)
val View.countryProgressBar: ProgressBar get() = findViewById(R.id.countryProgressBar)
/**
 * Group is a ConstraintLayout helper: setting its visibility sets the visibility of each view it
 * references, so hoursGroup and trafficGroup show or hide their views together.
 */
val View.hoursGroup: Group get() = findViewById(R.id.hoursGroup)
val View.trafficGroup: Group get() = findViewById(R.id.trafficGroup)

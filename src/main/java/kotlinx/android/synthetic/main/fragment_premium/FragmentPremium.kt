// Views of layout fragment_premium as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.fragment_premium

import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.obvalio.switcherryandroidapp.vpn.R
import ru.taltenia.cherry.views.subscription.SubscriptionSelectorView

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)!!
val Fragment.premiumButton: Button get() = requireView().findViewById(R.id.premiumButton)!!
val Fragment.tarifPanel: SubscriptionSelectorView get() = requireView().findViewById(R.id.tarifPanel)!!
val Fragment.progressContainer: LinearLayout get() = requireView().findViewById(R.id.progressContainer)!!

// Views of layout fragment_registration as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.fragment_registration

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obvalio.switcherryandroidapp.vpn.R

/**
 * Unlike the View getters for fragment_connection, these take a Fragment and go through
 * requireView(). They throw IllegalStateException when called before the fragment has a view or
 * after that view is destroyed. The !! throws NullPointerException when the id is missing from the
 * current view.
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)!!
val Fragment.container: LinearLayout get() = requireView().findViewById(R.id.container)!!
val Fragment.tvScrollTitle: TextView get() = requireView().findViewById(R.id.tvScrollTitle)!!
val Fragment.tvSignIn: TextView get() = requireView().findViewById(R.id.tvSignIn)!!
val Fragment.login: TextInputEditText get() = requireView().findViewById(R.id.login)!!
val Fragment.password: TextInputEditText get() = requireView().findViewById(R.id.password)!!
val Fragment.btRegister: AppCompatButton get() = requireView().findViewById(R.id.btRegister)!!
val Fragment.ilLogin: TextInputLayout get() = requireView().findViewById(R.id.ilLogin)!!
val Fragment.passwordLayout: TextInputLayout get() = requireView().findViewById(R.id.passwordLayout)!!
/**
 * The names progressContainer, toolbar, login, ilLogin and passwordLayout also exist in other
 * synthetic packages, so the import decides which layout's getter is used.
 */
val Fragment.progressContainer: LinearLayout get() = requireView().findViewById(R.id.progressContainer)!!

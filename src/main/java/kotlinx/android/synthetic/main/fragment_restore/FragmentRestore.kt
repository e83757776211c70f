// Views of layout fragment_restore as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.fragment_restore

import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obvalio.switcherryandroidapp.vpn.R

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)!!
val Fragment.login: TextInputEditText get() = requireView().findViewById(R.id.login)!!
val Fragment.continueButton: Button get() = requireView().findViewById(R.id.continueButton)!!
val Fragment.ilLogin: TextInputLayout get() = requireView().findViewById(R.id.ilLogin)!!
val Fragment.progressContainer: LinearLayout get() = requireView().findViewById(R.id.progressContainer)!!

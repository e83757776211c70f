// Views of layout fragment_restore_token as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.fragment_restore_token

import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obvalio.switcherryandroidapp.vpn.R

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)!!
val Fragment.tokenText: TextInputEditText get() = requireView().findViewById(R.id.tokenText)!!
val Fragment.continueButton: Button get() = requireView().findViewById(R.id.continueButton)!!
val Fragment.ilToken: TextInputLayout get() = requireView().findViewById(R.id.ilToken)!!
val Fragment.progressContainer: LinearLayout get() = requireView().findViewById(R.id.progressContainer)!!

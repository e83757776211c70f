// Views of layout fragment_favorites as kotlin-android-extensions named them; its compiler plugin
// cannot run with this Kotlin, so the lookups are written here.
package kotlinx.android.synthetic.main.fragment_favorites

import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obvalio.switcherryandroidapp.vpn.R

val Fragment.recycler: RecyclerView get() = requireView().findViewById(R.id.recycler)!!
val Fragment.addButton: Button get() = requireView().findViewById(R.id.addButton)!!
val Fragment.emptyContainer: LinearLayout get() = requireView().findViewById(R.id.emptyContainer)!!

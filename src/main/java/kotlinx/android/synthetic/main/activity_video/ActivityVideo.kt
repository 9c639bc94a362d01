package kotlinx.android.synthetic.main.activity_video

import android.app.Activity
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
import com.tormetix.together.R

// The views of activity_video by id, as the Kotlin Android Extensions plugin offered them.

val Activity.offsetText: TextView get() = findViewById(R.id.offsetText)

val Activity.serverTime: TextView get() = findViewById(R.id.serverTime)

val Activity.exoplayer: PlayerView get() = findViewById(R.id.exoplayer)

package co.solsatra.cleanarch.presentation

import androidx.appcompat.app.AppCompatActivity

/** The base of the newer screens that host a navigation graph (SetupActivity). */
abstract class BaseActivity : AppCompatActivity()

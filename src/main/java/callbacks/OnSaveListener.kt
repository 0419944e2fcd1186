package callbacks

/** The save action of a fullscreen edit dialog was chosen. */
fun interface OnSaveListener {
    fun onSave()
}

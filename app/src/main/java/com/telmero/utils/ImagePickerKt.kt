package com.telmero.utils

/**
 * Matched in onActivityResult; must differ from other request codes and fit in 16 bits.
 */
const val REQUEST_IMAGE = 1839

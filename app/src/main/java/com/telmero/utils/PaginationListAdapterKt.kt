package com.telmero.utils

/**
 * Adapter view types; the two must differ so each row gets its holder.
 */
const val VIEW_TYPE_DATA_ITEM = 6977

const val VIEW_TYPE_PLACEHOLDER = 6982

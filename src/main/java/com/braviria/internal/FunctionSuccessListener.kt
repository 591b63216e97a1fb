/*
 * Adapts a Kotlin function into an OnSuccessListener that receives each success result.
 */
package com.braviria.internal

import com.google.android.gms.tasks.OnSuccessListener

internal class FunctionSuccessListener(private val function: (Any?) -> Unit) :
  OnSuccessListener<Any?> {
  override fun onSuccess(t: Any?) = function(t)
}

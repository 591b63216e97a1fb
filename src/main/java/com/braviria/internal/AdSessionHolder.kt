/*
 * Wraps an OMID ad session so it can travel as one object.
 */
package com.braviria.internal

import com.iab.omid.library.mygames.adsession.AdSession

internal class AdSessionHolder(val session: AdSession)

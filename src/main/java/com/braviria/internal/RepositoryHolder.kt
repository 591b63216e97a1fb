/*
 * Holds a single AdMarker, exposed as repository.
 */
package com.braviria.internal

internal class RepositoryHolder(val repository: AdMarker)

package com.braviria.internal

/**
 * Other names under which callers know the request pieces: the message builder, the queue that
 * sends messages and the job that hands it one.
 */
internal typealias PendingRequest = RequestParams
internal typealias MessageSender = EventSender
internal typealias SendMessageCoroutine = MessageSendJob

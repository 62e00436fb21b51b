package com.peltalix.www.event

/** Posted by the quote-list header settings screen on every pause. */
class BackHandOrderEvent

package com.peltalix.www.event

/** Posted when order settings may have changed. */
class BackHandOrderEvent

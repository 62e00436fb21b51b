// Stand-in for the chart library's entities (no registry serves the library): only the fields its callers read.
package com.github.brivelio.entities

/** An order line on the chart; [tag] names its kind ("3000", "3003", "Warning", …). */
class OrderEntity(var tag: String? = null)

/** A point of a drawn analysis line. */
class PointEntity(var cId: String? = null)

/** A line the user drew on the chart. */
class CustomLineEntity(var id: String? = null)

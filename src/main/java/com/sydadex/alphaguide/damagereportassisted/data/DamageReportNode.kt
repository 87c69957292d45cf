/*
 * Holds a tree of damage report nodes, each typed by passing its name to
 * DamageReportType.fromString, and walks it in pre-order or level order. addChildren links both
 * directions by also setting the child's private parent, and search is built on forEachLevelOrder.
 */
package com.sydadex.alphaguide.damagereportassisted.data

import java.util.LinkedList

class DamageReportNode(
    name: String,
) {
    val type: DamageReportType
    private var parent: DamageReportNode? = null
    val children: MutableList<DamageReportNode> = mutableListOf()

    init {
        type = DamageReportType.fromString(name)
    }

    fun addChildren(child: DamageReportNode) {
        children += child
        child.parent = this
    }

    fun depthFirstSearch(): MutableList<DamageReportNode> = depthFirstSearchFor(mutableListOf())

    /**
     * Pre-order: appends this node before recursing into its children, filling and returning the
     * one list passed in.
     */
    fun depthFirstSearchFor(
        list: MutableList<DamageReportNode>
    ): MutableList<DamageReportNode> {
        list.add(this)
        children.forEach {
            it.depthFirstSearchFor(list)
        }
        return list
    }

    /**
     * Visits every node and overwrites the result on each match, so the last match in level order
     * wins. For example, a root with a matching child B and a matching grandchild D returns D, and
     * no match returns null.
     */
    fun search(type: DamageReportType): DamageReportNode? {
        var damageReportNode: DamageReportNode? = null
        forEachLevelOrder { node ->
            if (node.type == type) {
                damageReportNode = node
            }
        }
        return damageReportNode
    }

    /**
     * Children are queued first-in first-out, so each depth is finished before the next begins,
     * and poll returns null once the queue is empty.
     */
    fun forEachLevelOrder(visit: (DamageReportNode) -> Unit) {
        visit(this)
        val queue = LinkedList<DamageReportNode>()
        children.forEach { child ->
            queue += child
        }
        var node = queue.poll()
        while (node != null) {
            visit(node)
            node.children.forEach { child ->
                queue += child
            }
            node = queue.poll()
        }
    }
}

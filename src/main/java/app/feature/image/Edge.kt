/*
 * Three constants: ALL, TOP and BOTTOM.
 */
package app.feature.image

enum class Edge {
    ALL, TOP, BOTTOM
}

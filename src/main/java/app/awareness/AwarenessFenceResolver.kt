package app.awareness

/**
 * Fence 에 대한 구체적인 구현
 */
interface AwarenessFenceResolver {

    /**
     * EVENT 처리후 EVENT 여부
     */
    suspend fun resolve(fenceKey: String, previousState: Int, currentState: Int): Boolean
}

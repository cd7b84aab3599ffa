/*
 * Plays a vectorized animation spec from a fixed starting value and velocity, and answers value
 * and velocity queries for any play time. Both constructors end in the vector-spec one. That
 * constructor converts the start value to a vector once and precomputes the target value, the
 * duration and the end velocity from the spec. Per-time queries return those precomputed end
 * results once the play time counts as finished, and otherwise ask the spec using the stored start
 * vectors.
 */
package animation

import kotlin.ranges.coerceIn

class VectorAnimation<T, V : AnimationVector> : Animation<T, V> {

    private val spec: VectorizedAnimationSpec<V>

    private var finished = false
    private val initialVector: V

    private val initialVelocity: V



    override
    val targetValue: T

    override
    val typeConverter: TwoWayConverter<T, V>

    private val initialValue: T

    override
    val durationNanos: Long

    private val targetVelocity: V

    /**
     * Turns the value-level spec into a vector spec through the type converter, then delegates to
     * the vector constructor.
     */
    constructor(animationSpec: AnimationSpec<T>, typeConverter: TwoWayConverter<T, V>, initialValue: T, initialVelocityVector: V) : this(animationSpec.vectorize(typeConverter), typeConverter, initialValue, initialVelocityVector)

    constructor(vectorizedAnimationSpec: VectorizedAnimationSpec<V>, typeConverter: TwoWayConverter<T, V>, initialValue: T, initialVelocityVector: V) {
        this.initialValue = initialValue
        this.typeConverter = typeConverter
        this.spec = vectorizedAnimationSpec
        this.initialVector = typeConverter.convertToVector(initialValue)
        this.initialVelocity = initialVelocityVector.copy()
        // The spec resolves the end vector from the start vector and velocity, and the converter
        // maps it back to a T.
        targetValue = typeConverter.convertFromVector(spec.getTargetValue(initialVector, initialVelocityVector))

        durationNanos = spec.getDurationNanos(initialVector, initialVelocityVector)
        // The end velocity is the spec's velocity at play time durationNanos, clamped per
        // component. For example, with a threshold of 0.01, components 0.5, -0.3 and 0.004 become
        // 0.01, -0.01 and 0.004.
        targetVelocity = spec.getVelocityFromNanos(durationNanos, initialVector, initialVelocityVector).copy().apply {
            // Ensures the target velocity is capped by the velocity threshold
            for (i in 0 until size) {
                set(i, get(i).coerceIn(-spec.absVelocityThreshold, spec.absVelocityThreshold))
            }
        }
    }

    /**
     * Once finished, this returns the clamped targetVelocity instead of asking the spec at that
     * play time.
     */
    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        return if (isFinished(playTimeNanos)) {
            targetVelocity
        } else {
            (spec.getVelocityFromNanos(playTimeNanos, initialVector, initialVelocity))
        }
    }

    override fun getValueFromNanos(playTimeNanos: Long): T {
        return if (isFinished(playTimeNanos)) {
            targetValue
        } else {
            typeConverter.convertFromVector(spec.getValueFromNanos(playTimeNanos, initialVector, initialVelocity))
        }
    }

    /**
     * Returns only the stored flag, independent of any play time.
     */
    override fun isFinished(): Boolean {
        return this.finished
    }
}

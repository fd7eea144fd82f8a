// Stand-in for RxHttp: a generic type built at run time, e.g. ParameterizedTypeImpl[Envelope::class.java, dataType].
package rxhttp.wrapper.entity

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ParameterizedTypeImpl(
    private val rawType: Type,
    private val actualTypeArguments: Array<Type>
) : ParameterizedType {

    override fun getRawType(): Type = rawType

    override fun getActualTypeArguments(): Array<Type> = actualTypeArguments.clone()

    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.ownerType == null && rawType == other.rawType
                && actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = actualTypeArguments.contentHashCode() xor rawType.hashCode()

    override fun toString(): String =
        rawType.typeName + actualTypeArguments.joinToString(", ", "<", ">") { it.typeName }

    companion object {

        @JvmStatic
        operator fun get(rawType: Type, vararg actualTypeArguments: Type): ParameterizedTypeImpl =
            ParameterizedTypeImpl(rawType, arrayOf(*actualTypeArguments))
    }
}

/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.draritro.sdk.ui2;

class UnusedPlaceholder {
}

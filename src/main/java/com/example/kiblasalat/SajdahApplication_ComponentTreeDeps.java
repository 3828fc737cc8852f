/*
 * Declares an empty final class that has no members, state or behavior.
 */
package com.example.kiblasalat;

public final class SajdahApplication_ComponentTreeDeps {
}

/*
 * Declares an empty package-private class with no members, fields or behavior.
 */
package com.bradador.safeview.app;

class SafeViewApp_ComponentTreeDeps {
}

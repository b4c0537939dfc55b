/*
 * Empty class with no members, a marker Hilt's code generation reads when assembling the component
 * tree.
 */
package kr.co.melneren.pllic.tableorder;

public final class PllicTableOrderApplication_ComponentTreeDeps {
}

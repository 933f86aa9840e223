/*
 * Declares an enum with no constants, so it has no values.
 */
package com.zalnonia.script;

/**
 * 脚本转换状态机
 * 
 */
enum ScriptState {
	;
}

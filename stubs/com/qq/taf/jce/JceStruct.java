/* Stand-in for com.qq.taf.jce.JceStruct (Tencent's JCE serialisation, not available): the base of the
 * request and answer structs, which here travel as plain JSON (see ProtocolHelper). */
package com.qq.taf.jce;

/**
 * Unlike the real JceStruct, this declares no writeTo or readFrom.
 */
public abstract class JceStruct {
}

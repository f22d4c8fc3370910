// Stand-in for the Alibaba IM SDK, which no registry here serves: an in-process IM account.
package com.alibaba.mobileim.aop;

/**
 * Where a customisation hooks into the IM kit.
 */
public class Pointcut {
}

/*
 * Declares no fields or methods; an instance carries nothing.
 */
package com.selvotra.sharelife.bean;

public class TmpStatus {
}

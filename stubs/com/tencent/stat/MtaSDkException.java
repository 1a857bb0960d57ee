// Stand-in for Tencent MTA statistics (com.tencent.stat): the error a failed start throws.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}

// Stand-in for the AppChina (Yingyonghui) user SDK (com.appchina): only the members the project calls.
package com.appchina.model;

public class ErrorMsg {
}

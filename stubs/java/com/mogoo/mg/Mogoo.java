// Stand-in for the Mogoo (摩谷) SDK (com.mogoo): only the members the project calls.
package com.mogoo.mg;

import com.mogoo.appserver.MGBaseAbstract;

public class Mogoo extends MGBaseAbstract {
}

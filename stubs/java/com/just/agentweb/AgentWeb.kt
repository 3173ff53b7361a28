// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves; the app only declares a field of it.
package com.just.agentweb

class AgentWeb

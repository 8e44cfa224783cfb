/**
 * Sets the default XML namespace for the elements that this package's types bind.
 */
@XmlSchema(namespace = "http://ws.pdf417.peltanor.com/")
package com.peltanor.pdf417.ws;

import javax.xml.bind.annotation.XmlSchema;

/**
 * Sets the default XML namespace for the elements that this package's types bind.
 */
@XmlSchema(namespace = "http://ws.datamatrix.peltanor.com/")
package com.peltanor.datamatrix.ws;

import javax.xml.bind.annotation.XmlSchema;

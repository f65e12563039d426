#!/usr/bin/env bash
# Prepares what the stand-in backend (server.js) and a JVM pointed at it need: node_modules (npm ci)
# and, in stubs/build/, a self-signed key/certificate covering every host the SDK builds, a PKCS12
# trust store holding that certificate (password "changeit") and a hosts file mapping those hosts
# to 127.0.0.1. Files already there are kept; they are made again when the host list below changes.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p build
[ -d node_modules/socket.io ] || npm ci --silent

# Hosts from UrlManager (Production and Staging), SocketManager.constructSocketUrl and
# DynamicInputAPI. Devel hosts carry the environment's name and are not covered.
HOSTS="api.sdk-backend.example media.sdk-backend.example product.sdk-backend.example
product-frontend-builds.sdk-builds.example api.socket-service.example i18n.labels.example
api.stage.sdk-backend.example media.stage.sdk-backend.example product.staging.sdk-backend.example
product-frontend-builds-staging.sdk-builds.example api.stage.socket-service.example"
HOSTS=$(echo $HOSTS)

if [ "$(cat build/hosts.list 2>/dev/null)" != "$HOSTS" ]; then
  rm -f build/key.pem build/cert.pem build/truststore.p12 build/hosts
fi

if [ ! -f build/cert.pem ] || [ ! -f build/key.pem ]; then
  SAN=$(for h in $HOSTS; do printf 'DNS:%s,' "$h"; done)IP:127.0.0.1
  openssl req -x509 -newkey rsa:2048 -nodes -days 825 -subj "/CN=verification backend stand-in" \
    -addext "subjectAltName=$SAN" -addext "basicConstraints=critical,CA:TRUE" \
    -keyout build/key.pem -out build/cert.pem 2>/dev/null
  rm -f build/truststore.p12
fi

if [ ! -f build/truststore.p12 ]; then
  keytool -importcert -noprompt -alias sdk-stand-in -file build/cert.pem \
    -keystore build/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi

if [ ! -f build/hosts ]; then
  # localhost too: with -Djdk.net.hosts.file the JVM resolves names from this file only.
  { echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > build/hosts
fi
echo "$HOSTS" > build/hosts.list
echo "stubs/build ready: key.pem cert.pem truststore.p12 hosts"
